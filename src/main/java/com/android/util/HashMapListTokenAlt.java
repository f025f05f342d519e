package com.android.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Same type as HashMapListToken; fromJson uses this one.
 */
class HashMapListTokenAlt extends TypeToken<ArrayList<HashMap<String, Object>>> {
	
}
