/*
 * A class with no fields and an empty constructor, so its instances carry no data.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class EmptyMarker {

    public EmptyMarker(){

    }
}
