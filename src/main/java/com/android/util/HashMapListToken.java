/*
 * Gson type token for a list of string-keyed maps, used by toJson.
 */
package com.android.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HashMapListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {

}
