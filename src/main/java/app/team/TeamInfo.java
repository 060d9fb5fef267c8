/*
 * Builds a read-only team record from a JSON object by reading "pk", "nombre" and "escudo" in
 * turn. Each read has its own try, so a key that is missing or not a string leaves only that field
 * null and prints the stack trace.
 */
package app.team;

import org.json.JSONException;
import org.json.JSONObject;

public final class TeamInfo 
{
  public final String key;
  public final String name;
  public final String crest;
  
  
  public TeamInfo(JSONObject team) 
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
      // The "static/media/" prefix is added only on success, so "a.png" gives "static/media/a.png"
      // and a failed read leaves crest null, not the bare prefix.
      crest = "static/media/" + team.getString("escudo");
    } catch (JSONException e) {
      crest = null;
      e.printStackTrace();
    }
    this.crest = crest;
  }
}
