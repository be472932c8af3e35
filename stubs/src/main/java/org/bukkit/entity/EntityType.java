// Stand-in for the Bukkit server API (not part of the plug-in): some entity types, with their legacy names.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE("Zombie"), SKELETON("Skeleton"), CREEPER("Creeper"), SPIDER("Spider"), ENDERMAN("Enderman"),
    PIG_ZOMBIE("PigZombie"), PIG("Pig"), COW("Cow"), SHEEP("Sheep"), CHICKEN("Chicken"), PLAYER(null);

    private final String name;

    EntityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
