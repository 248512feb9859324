/*
 * Looks up text by key in tipologias.properties, which is loaded from the classpath on first use
 * and then cached.
 */
package com.obdaria.utils;

import java.io.InputStream;
import java.util.Properties;

public class Utils {
	private static Properties properties;

	private static synchronized Properties getProperties() throws Exception {
		if (properties == null) {
			try (InputStream inputStream = Utils.class.getClassLoader().getResourceAsStream("tipologias.properties")) {
				properties = new Properties();
				properties.load(inputStream);
			}
		}
		return properties;
	}

	public static String getTexto(String clave){
		String valor;
		try {
			valor = getProperties().getProperty(clave);
			// Missing, empty or unloadable values all come back as null, so callers only need to
			// test for null.
			if(valor == null || valor.isEmpty()) return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return valor;
	}
}
