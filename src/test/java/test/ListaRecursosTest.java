/*
 * Runs ListaRecursos.main with standard output redirected to a UTF-8 buffer and checks the printed
 * table. The original stream is restored in finally, even if main throws.
 */
package test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ListaRecursosTest {

    @Test
    public void imprimeCadaRecursoConSuTipo() throws Exception {
        PrintStream salida = System.out;
        ByteArrayOutputStream texto = new ByteArrayOutputStream();
        System.setOut(new PrintStream(texto, true, "UTF-8"));
        try {
            ListaRecursos.main(new String[0]);
        } finally {
            System.setOut(salida);
        }
        String tabla = texto.toString("UTF-8");
        // (?s) lets .* match across line breaks. The row must hold the cathedral IRI, spaces, a
        // pipe and the Cathedral class IRI.
        assertTrue(tabla.matches("(?s).*mallorca.owl#CatedralPalma> +\\| <[^>]*space.owl#Cathedral>.*"));
        assertTrue(tabla.contains("mallorca.owl#http://www.esbaluard.org/>"));
    }
}
