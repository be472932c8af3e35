// Stand-in for the Bukkit server API (not part of the plug-in): an event; a cancelled event does not take effect.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
