/*
 * Checks the ficha page in two ways. The first test reaches it by clicking a name in the full list
 * and checks the name, coordinates, tipologías and the four media links. The second opens
 * ficha.xhtml directly with an iriPDI that does not exist and expects an empty page, not an error.
 * Each test has its own WebClient, closed after it runs, and uses the address from BuscadorIT.URL.
 */
package com.obdaria.tfc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.Test;

/** Opens the ficha of a point of interest in the app that the build starts on port 8080. */
public class FichaIT {

    private final WebClient navegador = new WebClient();

    @After
    public void cerrar() {
        navegador.close();
    }

    @Test
    public void elEnlaceDeUnResultadoAbreSuFichaConTodosSusDatos() throws Exception {
        HtmlPage lista = navegador.<HtmlPage>getPage(BuscadorIT.URL).getFormByName("buscador")
                .getInputByName("buscador:verLista").click();
        // getAnchorByText throws ElementNotFoundException if no link has exactly this text.
        HtmlPage ficha = lista.getAnchorByText("Catedral de Mallorca").click();
        assertEquals("Catedral de Mallorca", ficha.getElementById("nombre").getTextContent());
        assertEquals("Latitud: 39.5675", ficha.getElementById("latitud").getTextContent());
        assertEquals("Longitud: 2.6483", ficha.getElementById("longitud").getTextContent());
        List<String> tipologias = new ArrayList<String>();
        for (DomElement li : ficha.getElementById("tipologias").getElementsByTagName("li")) {
            tipologias.add(li.getTextContent());
        }
        assertTrue(tipologias.contains("Catedral") && tipologias.contains("Monumento"));
        // Each pair is a link text and its expected href, covering an image, a video, a web page
        // and a Wikipedia page in turn.
        for (String[] enlace : new String[][] {
                {"Fachada sur de la catedral", "http://commons.wikimedia.org/wiki/File:Catedral_de_Palma.jpg"},
                {"Visita a la catedral", "http://www.catedraldemallorca.org/video"},
                {"Web de la catedral", "http://www.catedraldemallorca.org/"},
                {"Catedral de Mallorca en Wikipedia", "http://es.wikipedia.org/wiki/Catedral_de_Mallorca"}}) {
            HtmlAnchor a = ficha.getAnchorByText(enlace[0]);
            assertEquals(enlace[1], a.getHrefAttribute());
        }
    }

    @Test
    public void unNombreQueNoEstaEnLosDatosAbreUnaFichaVacia() throws Exception {
        // Requests the page with the iriPDI query parameter directly, without going through the
        // search form.
        HtmlPage ficha = navegador.getPage(BuscadorIT.URL + "ficha.xhtml?iriPDI=NoExiste");
        assertEquals(200, ficha.getWebResponse().getStatusCode());
        assertEquals("", ficha.getElementById("nombre").getTextContent());
    }
}
