// Stand-in for Minecraft 1.21: the settings on the create-world screen.
package net.minecraft.client.gui.screens.worldselection;

public class WorldCreationUiState {
    private SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
    private String name = "New World";

    public SelectedGameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(SelectedGameMode gameMode) {
        this.gameMode = gameMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only two modes here, unlike Minecraft, which also has CREATIVE and DEBUG.
     */
    public enum SelectedGameMode {
        SURVIVAL, HARDCORE
    }
}
