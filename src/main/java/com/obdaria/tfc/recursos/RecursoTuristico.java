/*
 * Represents a tourist point of interest. Name, latitude and longitude are read once in the
 * constructor as text, with "" when a value is absent. The linked digital resources are fetched
 * from the connector on first use and cached. The type filters pick from that cached list, and
 * ordering is by name.
 */
package com.obdaria.tfc.recursos;

import com.obdaria.tfc.persistencia.ConectorDatos;
import com.obdaria.utils.Utils;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecursoTuristico extends RecursoTFC implements Comparable<RecursoTuristico> {

	
    private String nombre;
	
    private Collection<RecursoDigital> recursosDigitales;
    private String latitud;
    private String longitud;

	

    public RecursoTuristico(String iri, ConectorDatos conector) throws Exception {
	super(iri, conector);
	nombre = getValor("title");
	latitud = getValor("latitude");
	longitud = getValor("longitude");
		
    }


    /**
     * Passes the full IRI as the ?pdi binding. The result is cached even when it is empty, since
     * getDigitalesPDI always returns a list, so later calls never query again.
     */
    public Collection<RecursoDigital> getRecursosDigitales() {
	if (recursosDigitales == null){
	    recursosDigitales = getConector().getDigitalesPDI(iri);
	}
	return recursosDigitales;
    }


    public String getNombre() {
	return nombre;
    }


    public String getLatitud() {
	return latitud;
    }

    public String getLongitud() {
	return longitud;
    }

	
    public Collection<RecursoDigital> getVideos() {
	return getRecursosDigitalesTipo(RecursoDigital.TIPO_VIDEO);
    }

    public Collection<RecursoDigital> getImagenes() {
	return getRecursosDigitalesTipo(RecursoDigital.TIPO_IMAGEN);
    }

    public Collection<RecursoDigital> getWebs() {
	return getRecursosDigitalesTipo(RecursoDigital.TIPO_WEB);
    }

    public Collection<RecursoDigital> getWiki() {
	return getRecursosDigitalesTipo(RecursoDigital.TIPO_WIKI);
    }

	
    /**
     * Exact, case-sensitive match against each digital resource's tipo, e.g. "Video". Returns null
     * instead of an empty list when nothing matches, so callers must check for null.
     */
    public Collection<RecursoDigital> getRecursosDigitalesTipo(String tipo) {
	List<RecursoDigital> lista = new ArrayList<RecursoDigital>();
	for (RecursoDigital r : getRecursosDigitales()) {
	    if (r.getTipo().equals(tipo))
		lista.add(r);
	}
	if (lista.isEmpty())
	    return null;
	return lista;
    }



    /**
     * Collects every rdf:type class, asserted or inferred, and passes each local name through
     * Utils.getTexto. A class for which getTexto yields null is skipped.
     */
    public Collection<String> getTipologias() {
	List<String> lista = new ArrayList<String>();
	for (Statement st : resource.listProperties(RDF.type).toSet()) {
	    String valor = st.getObject().asResource().getLocalName();
	    valor = Utils.getTexto(valor);
	    if (valor != null)
		lista.add(valor);
	}
	return lista;
    }
	
    /**
     * Orders by nombre using String's natural, case-sensitive order. Resources without a title
     * have "" as their name and sort first.
     */
    @Override
    public int compareTo(RecursoTuristico t) {
	return getNombre().compareTo(t.getNombre());
    }
}
