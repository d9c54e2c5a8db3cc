// Stand-in for Minecraft 1.21: the create-world screen; onCreate only records that the world was asked for.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private final WorldCreationUiState uiState = new WorldCreationUiState();
    public boolean created;

    public CreateWorldScreen() {
        super(Component.literal("Create New World"));
    }

    public WorldCreationUiState getUiState() {
        return uiState;
    }

    public void onCreate() {
        created = true;
    }
}
