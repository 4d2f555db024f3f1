// Stand-in for the host client: posted when a setting changes.
package net.runelite.client.events;

public class ConfigChanged {
}
