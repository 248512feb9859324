/*
 * Base for resources backed by the ontology. The constructor looks the IRI up in the connector's
 * reasoner model and keeps that resource, the IRI and the connector. getValor and getProperties
 * then read the resource's statements, asserted and inferred alike.
 */
package com.obdaria.tfc.recursos;

import com.obdaria.tfc.persistencia.ConectorDatos;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecursoTFC {

    protected String tipo;
    protected Resource resource;
    protected String iri;
    protected ConectorDatos conector;
	
    public RecursoTFC(String iri, ConectorDatos conector) throws Exception {
	this.resource = conector.getModel().getResource(iri);
		
		
	// getProperty returns a single rdf:type statement even when there are several, and inference
	// can add several, so which class name lands in tipo is not specified. tipo stays null when
	// there is no type.
	if (this.resource.getProperty(RDF.type) != null)
	    tipo = this.resource.getProperty(RDF.type).getObject().asResource().getLocalName();
	this.iri = iri;
	this.conector = conector;
    }

    public String getIri() {
	return iri;
    }

    public void setIri(String iri) {
	this.iri = iri;
    }

    public Resource getResource() {
	return resource;
    }

    public void setResource(Resource resource) {
	this.resource = resource;
    }

    public String getTipo() {
	return tipo;
    }

    public void setTipo(String tipo) {
	this.tipo = tipo;
    }

    protected ConectorDatos getConector() {
	return conector;
    }

    protected void setConector(ConectorDatos conector) {
	this.conector = conector;
    }


    /**
     * Matches predicates by local name, ignoring case and namespace, so "title" matches a title
     * property in any vocabulary. The first match in iteration order wins, and "" means no match.
     */
    public String getValor(String literal) {
	for (Statement st : getProperties()) {
	    if (st.getPredicate().getLocalName().equalsIgnoreCase(literal))
		return st.getObject().toString();
	}
	return "";
    }

	
    /**
     * Copies the statement iterator into a list so that callers can loop over it freely.
     */
    public Collection<Statement> getProperties() {
	List<Statement> lista=new ArrayList<Statement>();
	StmtIterator it=resource.listProperties();
	while (it.hasNext()){
	    Statement st=it.nextStatement();
	    lista.add(st);
	}
	return lista;
    }
	
    public String getLocalName() {
	return resource.getLocalName();
    }

}
