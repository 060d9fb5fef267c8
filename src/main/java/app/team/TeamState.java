package app.team;

import app.record.TeamRecord;

/**
 * Mutable holder; ints start at zero, references null until set.
 */
public final class TeamState 
{
  public int index;
  public int score;
  public int rank;

  public TeamInfo info;
  public TeamSummary summary;
  public TeamRecord extra;

  public CategoryItem team;
  public TextPair labels;
}
