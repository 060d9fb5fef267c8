/*
 * Parses the same three JSON keys as the team info type into final fields, each read on its own. A
 * failed read of "pk", "nombre" or "escudo" sets just that field to null, prints the trace and
 * continues.
 */
package app.team;

import org.json.JSONException;
import org.json.JSONObject;

public final class TeamSummary 
{
  public final String key;
  public final String name;
  public final String crest;
  
  
  public TeamSummary(JSONObject team) 
  {
    String key;
    try {
      key = team.getString("pk");
    } catch (JSONException e) {
      key = null;
      e.printStackTrace();
    }
    this.key = key;
   
    String name;
    try {
      name = team.getString("nombre");
    } catch (JSONException e) {
      name = null;
      e.printStackTrace();
    }
    this.name = name;
   
    String crest;
    try {
      // Concatenation runs only after getString returns, so a failure never yields a partial path.
      crest = "static/media/" + team.getString("escudo");
    } catch (JSONException e) {
      crest = null;
      e.printStackTrace();
    }
    this.crest = crest;
  }
}
