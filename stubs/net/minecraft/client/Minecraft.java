// Stand-in for Minecraft 1.21: the client, on its game folder.
package net.minecraft.client;

import java.io.File;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }
}
