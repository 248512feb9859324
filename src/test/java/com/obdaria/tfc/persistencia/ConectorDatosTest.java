/*
 * Checks what ConectorDatos returns for class queries, place queries, both identifier forms,
 * digital resources split by kind, and tipologías. All tests use one shared ConectorDatos. Each
 * test turns the results into a list of names with nombres before asserting, so it checks names
 * rather than object identity.
 */
package com.obdaria.tfc.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdaria.tfc.recursos.RecursoDigital;
import com.obdaria.tfc.recursos.RecursoTuristico;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class ConectorDatosTest {

    /**
     * Static, so it is created once when the class loads and every test method uses the same
     * instance.
     */
    private static final ConectorDatos datos = new ConectorDatos();

    /**
     * Keeps iteration order and keeps duplicates, so the size assertions would also catch a
     * resource that is returned twice.
     */
    private static List<String> nombres(Collection<? extends RecursoTuristico> recursos) {
        List<String> lista = new ArrayList<String>();
        for (RecursoTuristico r : recursos) {
            lista.add(r.getNombre());
        }
        return lista;
    }

    @Test
    public void unaClaseEncuentraLasInstanciasDeSusSubclases() {
        List<String> lista = nombres(datos.getRecursosPorClase("space:Religious_structure"));
        assertTrue(lista.contains("Catedral de Mallorca"));
        assertTrue(lista.contains("Santuari de Lluc"));
        // After the two contains checks, the size of 2 means those two are the only instances
        // found under the class, subclasses included.
        assertEquals(2, lista.size());
    }

    @Test
    public void unLugarEncuentraLosPuntosPorEstaSituadoEnTransitivo() {
        List<String> lista = nombres(datos.getRecursosPorLugar("mallorca:Mallorca"));
        assertTrue(lista.contains("Catedral de Mallorca"));
        assertTrue(lista.contains("Museu Modernista Can Prunera"));
        // Soller is expected to contain exactly two resources.
        assertEquals(2, nombres(datos.getRecursosPorLugar("mallorca:Soller")).size());
    }

    @Test
    public void elIdValeComoIriCompletaOComoNombreConPrefijo() {
        // Builds the full IRI in angle brackets from BASE_SPACE plus "#Museum". The next line
        // compares whole lists, so both forms must give the same names in the same order.
        List<String> completa = nombres(datos.getRecursosPorClase("<" + ConectorDatos.BASE_SPACE + "#Museum>"));
        assertEquals(nombres(datos.getRecursosPorClase("space:Museum")), completa);
        assertEquals(2, completa.size());
    }

    @Test
    public void losRecursosDigitalesSeRepartenPorTipo() {
        RecursoTuristico catedral = datos.loadRecursoTuristico("CatedralPalma");
        assertEquals("Catedral de Mallorca", catedral.getNombre());
        // Takes the first wiki entry. iterator().next() throws NoSuchElementException if the wiki
        // collection is empty.
        RecursoDigital wiki = catedral.getWiki().iterator().next();
        assertEquals("http://es.wikipedia.org/wiki/Catedral_de_Mallorca", wiki.getUrl());
        assertEquals("Catedral de Mallorca en Wikipedia", wiki.getNombre());
        assertEquals(1, catedral.getImagenes().size());
        assertEquals(1, catedral.getVideos().size());
        assertEquals(1, catedral.getWebs().size());
        // A resource with no images is expected to give null here, not an empty collection.
        assertNull(datos.loadRecursoTuristico("SantuariLluc").getImagenes());
    }

    @Test
    public void lasTipologiasSeLeenDelFicheroDePropiedades() {
        Collection<String> tipologias = datos.loadRecursoTuristico("CatedralPalma").getTipologias();
        assertTrue(tipologias.contains("Catedral"));
        assertTrue(tipologias.contains("Monumento"));
        assertEquals(2, tipologias.size());
    }
}
