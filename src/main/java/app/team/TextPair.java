/*
 * Mutable key and name strings, both null until a caller assigns them.
 */
package app.team;

public final class TextPair 
{
  public String key;
  public String name;
}
