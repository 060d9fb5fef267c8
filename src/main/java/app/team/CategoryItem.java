/*
 * Holds a country offered by the setup spinner; callers fill both fields.
 */
package app.team;

/**
 * A country: its server key and name. Plain mutable holder; both fields stay null until assigned.
 */
public final class CategoryItem 
{
  public String key;
  public String name;
}
