// Stand-in for Minecraft 1.21: a goal in a mob's goal list.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final Object goal;

    public WrappedGoal(Object goal) {
        this.goal = goal;
    }

    public Object getGoal() {
        return goal;
    }
}
