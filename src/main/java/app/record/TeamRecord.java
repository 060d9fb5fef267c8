/*
 * Builds one immutable question from a server JSON object. Each text field goes through read(),
 * which logs a missing key and leaves that field null. The two discard flags come from optBoolean,
 * and an absent image stays null instead of gaining the media prefix.
 */
package app.record;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A question: its key and text, the right answer (first), the two wrong ones (second, third),
 * its image and whether each wrong answer is discarded.
 */
public final class TeamRecord 
{
  public final String key;
  public final String text;
  public final String first;
  public final String second;
  public final String third;
  public final String image;
  public final boolean secondDiscarded;
  public final boolean thirdDiscarded;


  /**
   * A missing key nulls only its own field (false for a flag); the other fields are still read.
   */
  public TeamRecord(JSONObject question) 
  {
    this.key = read(question, "pk");
    this.text = read(question, "pregunta");
    this.first = read(question, "verdadera");
    this.second = read(question, "falsa1");
    this.third = read(question, "falsa2");
    // Relative path, as the crests: "x.png" becomes "static/media/x.png".
    String image = read(question, "imagen");
    this.image = image == null ? null : "static/media/" + image;
    // optBoolean gives false when the key is absent, so an older question counts as having nothing
    // discarded.
    this.secondDiscarded = question.optBoolean("falsa1_descartada");
    this.thirdDiscarded = question.optBoolean("falsa2_descartada");
  }

  private static String read(JSONObject question, String name) 
  {
    try {
      // getString throws JSONException on a missing key, and catching it per call is what lets the
      // constructor go on to the next field; a stack trace is printed for each one.
      return question.getString(name);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }
}
