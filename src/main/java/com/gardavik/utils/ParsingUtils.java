/*
 * Turns a JSON array of dependency objects into DependencyModel instances and never returns null.
 */
package com.gardavik.utils;

import com.gardavik.models.taskmanagement.DependencyModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public final class ParsingUtils {

    private ParsingUtils() {
    }

    /**
     * Task dependencies from [{id, name}]; empty for null.
     */
    public static ArrayList<DependencyModel> parseDependencyList(JSONArray jsonArray) {
        ArrayList<DependencyModel> dependencies = new ArrayList<>();
        if (jsonArray == null) {
            return dependencies;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            // Entries that are not objects are skipped; missing keys fall back to 0 from optInt
            // and to an empty string from optString.
            if (item != null) {
                dependencies.add(new DependencyModel(item.optInt("id"), item.optString("name")));
            }
        }
        return dependencies;
    }
}
