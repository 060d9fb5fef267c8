/*
 * Mutable holder that groups a team's counters with its parsed info, summary, record and
 * selections, all starting zero or null.
 */
package app.team;

import app.record.TeamRecord;

public final class TeamState 
{
  public int index;
  public int seconds;
  public int playerCount;

  public TeamInfo community;
  public TeamSummary province;
  public TeamRecord question;

  public CategoryItem country;
  public TextPair difficulty;
}
