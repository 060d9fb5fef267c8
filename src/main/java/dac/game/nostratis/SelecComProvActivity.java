/*
 * Lists the communities of the chosen country in a grid, loaded from a response with one TeamInfo
 * for each entry. loadCommunities appends to communities, so every caller replaces the list first.
 * Each call re-attaches the adapter and the click handlers. atTopLevel decides whether Back leaves
 * the screen or reloads the community list. Results returned by screens started from here can
 * close this screen too.
 */
package dac.game.nostratis;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import compat.CompatActivity;

import java.util.ArrayList;

import widgets.GridItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.CommunityAdapter;
import listeners.CommunityItemLongClickListener;

import app.team.TeamInfo;
import app.team.TeamState;

/**
 * Lists the communities of session.country in a grid, reloaded each time the screen resumes.
 */
public class SelecComProvActivity extends CompatActivity{

    // UI
    public TextView titleText, countryNameText;
    /**
     * Gets a fresh CommunityAdapter and fresh click listeners on each successful load.
     */
    public GridView communityGrid;



    // data structures
    public ArrayList communities, provinces;
    /**
     * Shared game state from the application. session.country must be set before this screen
     * opens, because onCreate reads its name and key.
     */
    public TeamState session = null;
    /**
     * Set to true by each successful load. When it is true, Back falls through to the default
     * behaviour.
     */
    public Boolean atTopLevel = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportBar().hide();


        setContentView(R.layout.activity_selec_partida);

        titleText = (TextView) findViewById(R.id.title);
        countryNameText = (TextView) findViewById(R.id.medals);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/LowCasatLight_PERSONAL_USE.ttf");
        titleText.setTypeface(typeface);
        countryNameText.setTypeface(typeface);

        NostratisApp appState = (NostratisApp) getApplicationContext();
        session = appState.gameState;

        countryNameText.setText(session.country.name);

        communityGrid = (GridView) findViewById(R.id.comunidades);
        communities = new ArrayList();
        provinces = new ArrayList();
        // onResume runs after onCreate in the Android lifecycle, so it also loads the list when
        // the screen first appears.
        loadCommunities();
    }

    @Override
    public final void onResume()
    {
        // New lists are created before loading, so the items from a reload replace the earlier
        // ones instead of being appended to them.
        communities = new ArrayList();
        provinces = new ArrayList();
        loadCommunities();

        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        if(atTopLevel)
        {
            super.onBackPressed();
        }
        else
        {
            // Returns from a nested level to the community list: clears provinces, reloads
            // communities and restores the country name and title. A successful reload sets
            // atTopLevel back to true.
            provinces.clear();
            atTopLevel = false;
            communities = new ArrayList();
            loadCommunities();
            countryNameText.setText(session.country.name);
            titleText.setText("Seleccione Comunidad");
        }
    }

    /**
     * Builds the grid from a fresh response. The result is matched by substring, with "error
     * conexion" tested before the broader "error". On "ok", each element of comunidades becomes a
     * TeamInfo appended to communities before the adapter is set.
     */
    public final void loadCommunities()
    {



        JSONObject postparams = new JSONObject();
        try
        {
            postparams.put("codigo", d_2.m(this));
            postparams.put("token", d_2.r(this));
            postparams.put("pais_pk", session.country.key);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        JSONObject response = c_2.y("aplicacion/obtener_comunidades/", postparams);
        Log.d("comunidades",response.toString());
        try
        {
            String result = response.getString("result");
            if (result.contains("error conexion"))
            {
                Toast.makeText(this.getApplicationContext(), "Error de conexión", Toast.LENGTH_LONG).show();
            } else if (result.contains("ok"))
            {
                JSONArray jsonArray = response.getJSONArray("comunidades");
                if (jsonArray != null)
                {
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jCom = jsonArray.getJSONObject(i);

                        TeamInfo info = new TeamInfo(jCom);
                        communities.add(info);
                    }
                    CommunityAdapter a = new CommunityAdapter(this, communities, 0);
                    communityGrid.setAdapter(a);
                    atTopLevel = true;

                    // The item click listener gets mode 2 and this activity; long clicks are
                    // handled separately per community.
                    communityGrid.setOnItemClickListener(new GridItemClickListener(2,this));
                    communityGrid.setOnItemLongClickListener(new CommunityItemLongClickListener(this));



                }
                Log.d("comunidades2",jsonArray.toString());
            }
            else if (result.contains("error"))
            {
                String message = response.getString("message");
                Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 124 from either request code 1 or 2 closes this screen. Any other result
        // leaves it open.
        if(requestCode == 1)
        {
            if(resultCode == 124)
            {
                finish();
            }
        }
        else if(requestCode == 2)
        {
            if(resultCode == 124)
            {
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
