// Stand-in for the Bukkit server API (not part of the plug-in): a mob, with the player who killed it.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private final Player killer;

    public LivingEntity(EntityType type, Location location, Player killer) {
        super(type, location);
        this.killer = killer;
    }

    public Player getKiller() {
        return killer;
    }
}
