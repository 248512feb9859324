/*
 * Represents a digital resource: the base class loads its statements and type, and this class
 * derives url from the IRI's part after BASE_MALLORCA and '#'. For an IRI of BASE_MALLORCA +
 * "#foto1" with no title, both url and nombre become "foto1".
 */
package com.obdaria.tfc.recursos;

import com.obdaria.tfc.persistencia.ConectorDatos;

public class RecursoDigital extends RecursoTFC {

    public static final String TIPO_VIDEO = "Video";
    public static final String TIPO_IMAGEN = "Imagen";
    public static final String TIPO_WEB = "Web";
    public static final String TIPO_WIKI = "Wiki";
	
    private String nombre;
    private String url;

    public RecursoDigital(String iri, ConectorDatos conector) throws Exception {
	super(iri, conector);
	// the part of the IRI after the base and its '#' separator
	url = iri.substring(ConectorDatos.BASE_MALLORCA.length() + 1);
	nombre = getValor("title");
	// getValor returns "" rather than null when no title exists, so emptiness is the test.
	if (nombre.isEmpty()) {
	    nombre = url;
	}

    }

    public String getNombre() {
	return nombre;
    }

    public void setNombre(String nombre) {
	this.nombre = nombre;
    }

    public String getUrl() {
	return url;
    }

    public void setUrl(String url) {
	this.url = url;
    }

	
}
