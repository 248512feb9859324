/*
 * Integration tests that drive the search form over HTTP with HtmlUnit against the app at URL.
 * buscar loads the start page, fills the text field and clicks the named button. nombres then
 * reads the result link texts from the page that comes back. Each test gets its own WebClient,
 * which cerrar closes after the test. The expected lists depend on the data set the app serves.
 */
package com.obdaria.tfc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.Test;

/** Drives the search page of the app that the build starts on port 8080. */
public class BuscadorIT {

    /**
     * Package-private so that FichaIT uses the same address.
     */
    static final String URL = "http://localhost:8080/";

    /**
     * JUnit 4 creates a new test instance for each method, so every test starts with a fresh
     * client and session.
     */
    private final WebClient navegador = new WebClient();

    @After
    public void cerrar() {
        navegador.close();
    }

    /**
     * Field and button names carry the "buscador:" prefix of the form. The method returns the page
     * loaded by the click, or the same form page if the app stays there.
     */
    private HtmlPage buscar(String texto, String boton) throws Exception {
        HtmlForm form = navegador.<HtmlPage>getPage(URL).getFormByName("buscador");
        form.getInputByName("buscador:texto").setValue(texto);
        return form.getInputByName("buscador:" + boton).click();
    }

    /**
     * Collects the text of every anchor under the element with id "recursos", in document order.
     * If that element is missing, getElementById returns null and this throws.
     */
    static List<String> nombres(HtmlPage lista) {
        List<String> nombres = new ArrayList<String>();
        for (DomElement a : lista.getElementById("recursos").getElementsByTagName("a")) {
            nombres.add(a.getTextContent());
        }
        return nombres;
    }

    @Test
    public void laBusquedaAvanzadaFiltraPorTextoYMultimediaYMuestraSusCriterios() throws Exception {
        // A class search runs first, so the advanced search below comes after another search in
        // the same browser session. The start page is then fetched again to get a new form.
        buscar("Museum", "buscarClase");
        HtmlForm form = navegador.<HtmlPage>getPage(URL).getFormByName("buscador");
        form.getInputByName("buscador:texto").setValue("museu");
        // Selects the option whose value is space:Tourist_structure. The criteria text is expected
        // to show it as "Cultura e historia".
        form.getSelectByName("buscador:tipo").setSelectedAttribute("space:Tourist_structure", true);
        form.getInputByName("buscador:imagen").setChecked(true);
        HtmlPage lista = form.getInputByName("buscador:buscar").click();
        assertEquals("B\u00fasqueda avanzada", lista.getElementById("tipoBusqueda").getTextContent());
        String criterios = lista.getElementById("criterios").asNormalizedText();
        assertTrue(criterios.contains("Tipo: Cultura e historia"));
        assertTrue(criterios.contains("Lugar: Todos"));
        assertTrue(criterios.contains("Multimedia: Imagen"));
        assertEquals(Arrays.asList("Es Baluard Museu d'Art Modern i Contemporani"), nombres(lista));
    }

    @Test
    public void laBusquedaPorClaseUsaElTextoComoClaseDeSpace() throws Exception {
        HtmlPage lista = buscar("Museum", "buscarClase");
        assertEquals("B\u00fasqueda por Clase", lista.getElementById("tipoBusqueda").getTextContent());
        // A class search is expected to render no criteria block at all.
        assertNull(lista.getElementById("criterios"));
        assertEquals(Arrays.asList("Es Baluard Museu d'Art Modern i Contemporani", "Museu Modernista Can Prunera"),
                nombres(lista));
    }

    @Test
    public void laBusquedaPorLugarUsaElTextoComoLugarDeMallorca() throws Exception {
        HtmlPage lista = buscar("Soller", "buscarLugar");
        assertEquals("B\u00fasqueda por Lugar", lista.getElementById("tipoBusqueda").getTextContent());
        assertEquals(Arrays.asList("Museu Modernista Can Prunera", "Platja d'en Repic"), nombres(lista));
    }

    @Test
    public void laListaDeTodosLosLugaresSaleOrdenadaPorNombre() throws Exception {
        // An empty text with verLista still lists every resource, expected in alphabetical order
        // by name.
        HtmlPage lista = buscar("", "verLista");
        assertEquals(Arrays.asList("Castell de Bellver", "Catedral de Mallorca",
                "Es Baluard Museu d'Art Modern i Contemporani", "Museu Modernista Can Prunera", "Platja d'en Repic",
                "Santuari de Lluc"), nombres(lista));
    }

    @Test
    public void unTextoVacioSeQuedaEnElBuscador() throws Exception {
        // An empty text with buscarLugar is expected to keep the user on the form, with no
        // "Búsqueda por" heading.
        HtmlPage pagina = buscar("", "buscarLugar");
        assertNotNull(pagina.getFormByName("buscador"));
        assertFalse(pagina.asNormalizedText().contains("B\u00fasqueda por"));
    }
}
