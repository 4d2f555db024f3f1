// Stand-in for the host client: the marker of a plug-in's settings interface.
package net.runelite.client.config;

public interface Config {
}
