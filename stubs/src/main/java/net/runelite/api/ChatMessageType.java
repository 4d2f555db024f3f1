// Stand-in for the host client: the kinds of chat message the plug-in tells apart.
package net.runelite.api;

public enum ChatMessageType {
  GAMEMESSAGE,
  SPAM
}
