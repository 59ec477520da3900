package com.baidu.mapapi.search.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in only (the Baidu SDK has no such class; its searches ask Baidu's servers): the places that
 * the stand-in POI, suggestion and reverse-geocode searches answer from. Read once from places.tsv,
 * first as the class-path resource com/baidu/mapapi/search/places.tsv, else from the file named by
 * the system property threeti.places (default stubs/com/baidu/mapapi/search/places.tsv, relative to
 * the working directory). One place a line, tab-separated: uid, name, address, city, latitude,
 * longitude (bd09ll), phone; empty lines and lines starting with # are skipped.
 */
public final class Places {

    public static final String RESOURCE = "com/baidu/mapapi/search/places.tsv";
    public static final String PATH_PROPERTY = "threeti.places";
    public static final String DEFAULT_PATH = "stubs/" + RESOURCE;

    private static List<PoiInfo> sPlaces;

    private Places() {
    }

    /** All places, in file order. */
    public static synchronized List<PoiInfo> all() {
        if (sPlaces == null) {
            sPlaces = load();
        }
        return sPlaces;
    }

    /** Whether two city names name the same city, with or without the trailing 市. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && cityKey(a).equals(cityKey(b));
    }

    /** Whether text holds keyword, ignoring case. */
    public static boolean contains(String text, String keyword) {
        return text != null && keyword != null && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    private static String cityKey(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static List<PoiInfo> load() {
        String path = System.getProperty(PATH_PROPERTY, DEFAULT_PATH);
        try (InputStream in = open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            List<PoiInfo> places = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cells = line.split("\t", -1);
                PoiInfo place = new PoiInfo();
                place.uid = cells[0];
                place.name = cells[1];
                place.address = cells[2];
                place.city = cells[3];
                place.location = new LatLng(Double.parseDouble(cells[4]), Double.parseDouble(cells[5]));
                place.phoneNum = cells[6];
                places.add(place);
            }
            return places;
        } catch (IOException e) {
            throw new IllegalStateException("places data not readable: " + RESOURCE + " on the class path or " + path, e);
        }
    }

    private static InputStream open(String path) throws IOException {
        InputStream in = Places.class.getClassLoader().getResourceAsStream(RESOURCE);
        return in != null ? in : new FileInputStream(path);
    }
}
