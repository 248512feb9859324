/*
 * Loads the Mallorca ontology data from its IRI into Jena models, runs SPARQL SELECT queries over
 * them and turns result rows into RecursoTuristico and RecursoDigital objects. Three models are
 * built lazily and separately: a plain OWL model, an OWL micro-rule inference model, and an
 * InfModel whose OWL reasoner is bound to the tourism schema. Class, place and free-form queries
 * run on the inference model, and the digital-resource lookup runs on the plain model. The
 * resource objects read their own statements back through getModel(). Every query has QUERY_PREFIX
 * put in front of it, and the public lookup methods catch failures and return what they had
 * collected.
 */
package com.obdaria.tfc.persistencia;

import com.obdaria.tfc.recursos.RecursoDigital;
import com.obdaria.tfc.recursos.RecursoTuristico;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.QuerySolutionMap;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.ResultSetFactory;
import com.hp.hpl.jena.rdf.model.InfModel;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.ResourceFactory;
import com.hp.hpl.jena.reasoner.Reasoner;
import com.hp.hpl.jena.reasoner.ReasonerRegistry;
import com.hp.hpl.jena.shared.PrefixMapping;
import com.hp.hpl.jena.util.FileManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConectorDatos {
    public final static String BASE_TURISTICOS = "http://www.ontologias.example/proyecto/ontology/RecursosTuristicos.owl";
    public final static String BASE_SPACE = "http://203.0.113.10/Ontologies/0.3/space.owl";
    public final static String BASE_DIGITAL = "http://www.ontologias.example/proyecto/ontology/RecursosDigitales.owl";
    public final static String BASE_MALLORCA = "http://www.ontologias.example/proyecto/ontology/mallorca.owl";
	
    public final static String BASE_RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns";
    public final static String BASE_RDFS = "http://www.w3.org/2000/01/rdf-schema";
    public final static String BASE_DC = "http://purl.org/dc/elements/1.1/";
	
    /**
     * Each namespace is declared with a trailing '#', so a name such as turistico:muestra in a
     * query expands to BASE_TURISTICOS + "#muestra".
     */
    public final static String QUERY_PREFIX = "PREFIX rdf: <" + BASE_RDF + "#> " + "PREFIX rdfs: <" + BASE_RDFS
        + "#> " + "PREFIX mallorca: <" + BASE_MALLORCA + "#> " + " PREFIX digital: <" + BASE_DIGITAL + "#> "
        + " PREFIX space: <" + BASE_SPACE + "#> " + " PREFIX turistico: <" + BASE_TURISTICOS + "#> "
        + " PREFIX dc: <" + BASE_DC + "#>";
    public static final String PROP_TYPE = BASE_RDF + "#type";
    public static final String PROP_TITLE = BASE_DC + "#title";
    public final static String PROP_MUESTRA = BASE_TURISTICOS + "#muestra";
    public final static String PROP_EstaSituadoEn = BASE_TURISTICOS + "#estaSituadoEn";

	
    /**
     * Built by getModel(): the OWL reasoner over the tourism schema, applied to the Mallorca data.
     * Every RecursoTFC reads its statements from this model.
     */
    private InfModel model;
    /**
     * Plain OWL model with no inference. In this class, only getDigitalesPDI reads it, so only
     * stated links are found.
     */
    private Model modeloAsertivo;
    /**
     * OWL micro-rule inference model, so a type query also matches individuals of subclasses. It
     * is used by getRecursos, getRecursosPorClase and getRecursosPorLugar.
     */
    private Model modeloInferencia;

    /**
     * Created and loaded from BASE_MALLORCA on the first call. The method is synchronized so that
     * two concurrent first calls cannot build two models.
     */
    public synchronized Model getModeloAsertivo() {
	if (modeloAsertivo == null) {
	    modeloAsertivo = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM);
	    modeloAsertivo.read(BASE_MALLORCA, "RDF/XML");
	}
	return modeloAsertivo;
    }
    public synchronized Model getModeloInferencia() {
	if (modeloInferencia == null) {
	    modeloInferencia = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM_MICRO_RULE_INF);
	    modeloInferencia.read(BASE_MALLORCA, "RDF/XML");
	}
	return modeloInferencia;
    }

	
    /**
     * Built once. The OWL reasoner is bound to the schema loaded from BASE_TURISTICOS and then
     * applied to the data loaded from BASE_MALLORCA, so inferred statements draw on both. The
     * prefixes set here are separate from QUERY_PREFIX.
     */
    public synchronized InfModel getModel() {
	if (model == null) {
	    Model schema = FileManager.get().loadModel(BASE_TURISTICOS);
	    Model data = FileManager.get().loadModel(BASE_MALLORCA);
	    Reasoner r = ReasonerRegistry.getOWLReasoner();
	    r = r.bindSchema(schema);
	    model = ModelFactory.createInfModel(r, data);
	    model.setNsPrefix("rdf", ConectorDatos.BASE_RDF);
	    model.setNsPrefix("rdfs", ConectorDatos.BASE_RDFS);
	    model.setNsPrefix("space", ConectorDatos.BASE_SPACE);
	    model.setNsPrefix("digital", ConectorDatos.BASE_DIGITAL);
	    model.setNsPrefix("turistico", ConectorDatos.BASE_TURISTICOS);
	    model.setNsPrefix("mallorca", ConectorDatos.BASE_MALLORCA);
	}
	return model;
    }

    /**
     * The caller's query must not declare these prefixes again; the string is simply concatenated.
     * The rows are copied, so the execution is closed before they are read.
     */
    public ResultSet select(String queryString, Model modelo) throws Exception {
	queryString = ConectorDatos.QUERY_PREFIX + queryString;
	try (QueryExecution qe = QueryExecutionFactory.create(queryString, modelo)) {
	    return ResultSetFactory.copyResults(qe.execSelect());
	}
    }

    /**
     * Binds the variable to the node before execution, so the value is never spliced into the
     * query text. For example, variable "pdi" bound to a resource fixes ?pdi to that IRI in every
     * row.
     */
    private ResultSet select(String queryString, Model modelo, String variable, RDFNode valor) {
	QuerySolutionMap enlaces = new QuerySolutionMap();
	enlaces.add(variable, valor);
	try (QueryExecution qe = QueryExecutionFactory.create(ConectorDatos.QUERY_PREFIX + queryString, modelo, enlaces)) {
	    return ResultSetFactory.copyResults(qe.execSelect());
	}
    }

    /**
     * Turns an identifier into a resource. A bracketed full IRI loses its angle brackets. A name
     * such as turistico:Playa expands to BASE_TURISTICOS + "#Playa". Plain text or an unknown
     * prefix is left as given.
     */
    private static Resource recursoIdentificado(String id) {
	PrefixMapping prefijos = PrefixMapping.Factory.create()
	    .setNsPrefix("rdf", BASE_RDF + "#").setNsPrefix("rdfs", BASE_RDFS + "#")
	    .setNsPrefix("mallorca", BASE_MALLORCA + "#").setNsPrefix("digital", BASE_DIGITAL + "#")
	    .setNsPrefix("space", BASE_SPACE + "#").setNsPrefix("turistico", BASE_TURISTICOS + "#")
	    .setNsPrefix("dc", BASE_DC + "#");
	String valor = id.trim();
	if (valor.startsWith("<") && valor.endsWith(">")) {
	    valor = valor.substring(1, valor.length() - 1);
	} else {
	    valor = prefijos.expandPrefix(valor);
	}
	return ResourceFactory.createResource(valor);
    }

    /**
     * Finds every resource linked to pdi by turistico:muestra. pdi must be a full IRI, because it
     * is not expanded. Each row becomes a RecursoDigital. On any failure the stack trace is
     * printed and the resources converted so far are returned.
     */
    public Collection<RecursoDigital> getDigitalesPDI(String pdi) {
	List<RecursoDigital> lista = new ArrayList<RecursoDigital>();
	String queryString = "SELECT * WHERE  " + "{ ?digital turistico:muestra ?pdi }";
	try {
	    ResultSet results = select(queryString, getModeloAsertivo(), "pdi", ResourceFactory.createResource(pdi));
	    while (results.hasNext()) {
		QuerySolution r = results.nextSolution();
		RDFNode recurso = r.get("digital");
		RecursoDigital rd = new RecursoDigital(recurso.toString(), this);
		lista.add(rd);
	    }
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
	return lista;
    }


    /**
     * Takes a local name and puts BASE_MALLORCA plus '#' in front of it. Returns null when
     * construction throws.
     */
    public RecursoTuristico loadRecursoTuristico(String iri) {
	try {
	    return new RecursoTuristico(BASE_MALLORCA + "#" + iri, this);
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	    return null;
	}
    }

    /**
     * The query must select a variable named recurso. Each row's value, as text, becomes a
     * RecursoTuristico. A failure stops the loop but keeps the results gathered before it.
     */
    public Collection<RecursoTuristico> getRecursos(String query) {
	List<RecursoTuristico> lista = new ArrayList<RecursoTuristico>();
	try {
	    ResultSet results = select(query, getModeloInferencia());
	    while (results.hasNext()) {
		QuerySolution r = results.nextSolution();
		RDFNode recurso = r.get("recurso");
		RecursoTuristico rt = new RecursoTuristico(recurso.toString(), this);
		lista.add(rt);
	    }
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
	return lista;
    }

    /**
     * Lists individuals of the class, inferred memberships included. idClase may be a bracketed
     * IRI or a prefixed name, as handled by recursoIdentificado.
     */
    public Collection<RecursoTuristico> getRecursosPorClase(String idClase) {
	List<RecursoTuristico> lista = new ArrayList<RecursoTuristico>();
	String query = "SELECT ?recurso " + " WHERE {" + "   ?recurso rdf:type ?clase" + "." + "}";
	try {
	    ResultSet results = select(query, getModeloInferencia(), "clase", recursoIdentificado(idClase));
	    while (results.hasNext()) {
		QuerySolution r = results.nextSolution();
		RDFNode recurso = r.get("recurso");
		RecursoTuristico rt = new RecursoTuristico(recurso.toString(), this);
		lista.add(rt);
	    }
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
	return lista;
    }


    /**
     * Same pattern over turistico:estaSituadoEn. It returns resources whose place is exactly the
     * given one, whether that link is asserted or inferred.
     */
    public Collection<RecursoTuristico> getRecursosPorLugar(String idLugar) {
	List<RecursoTuristico> lista = new ArrayList<RecursoTuristico>();
	String query = "SELECT ?recurso " +
		" WHERE {" + "   ?recurso turistico:estaSituadoEn "
		+ "?lugar" + "." + "}";
	try {
	    ResultSet results = select(query, getModeloInferencia(), "lugar", recursoIdentificado(idLugar));
	    while (results.hasNext()) {
		QuerySolution r = results.nextSolution();
		RDFNode recurso = r.get("recurso");
		RecursoTuristico rt = new RecursoTuristico(recurso.toString(), this);
		lista.add(rt);
	    }
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
	return lista;
    }

}
