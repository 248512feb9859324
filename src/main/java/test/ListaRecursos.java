/*
 * Prints to standard output a table of each resource and its rdf:type, read from the model that
 * getModeloAsertivo returns.
 */
package test;

import com.obdaria.tfc.persistencia.ConectorDatos;
import com.hp.hpl.jena.query.ResultSetFormatter;

public class ListaRecursos {

	public static void main(String[] args) {
		ConectorDatos datos = new ConectorDatos();
		String query = "SELECT *  WHERE { ?recurso rdf:type ?tipo.}";
		try {
			ResultSetFormatter.out(System.out, datos.select(query, datos.getModeloAsertivo()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
