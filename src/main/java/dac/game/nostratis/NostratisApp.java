/*
 * Application subclass holding one process-wide TeamState, null until something assigns it.
 */
package dac.game.nostratis;

import android.app.Application;

import app.team.TeamState;

public class NostratisApp extends Application{

    public TeamState gameState = null; //Información del equipo

}
