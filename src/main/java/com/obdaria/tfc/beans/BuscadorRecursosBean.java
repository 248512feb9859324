/*
 * Holds, per user session, the criteria of the advanced search and runs it. buscar checks that the
 * chosen class and place are values from getTiposSI and getLugaresSI and puts them into a SPARQL
 * query sent to the ConectorDatos. It keeps the results whose name contains the search text and
 * that have every required kind of media, sorts them, hands them to ListaRecursosBean and returns
 * the "verLista" outcome. buscarClase and buscarLugar instead turn the text into a prefixed
 * identifier and let ListaRecursosBean load the list. The label getters turn the stored codes back
 * into display text for the results page.
 */
package com.obdaria.tfc.beans;

import com.obdaria.tfc.BeanResolver;
import com.obdaria.tfc.persistencia.ConectorDatos;
import com.obdaria.tfc.recursos.RecursoTuristico;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.model.SelectItem;

/**
 * Bean para realizar las búsquedas que se plasmarán en {@link ListaRecursosBean}
 * 
 */
@ManagedBean
@SessionScoped
public class BuscadorRecursosBean {

    /**
     * Connector cached for the session after the first getDatos call; it comes from the
     * application-scoped PersistenceBean, so every session shares the same instance.
     */
    private ConectorDatos datos;

    /**
     * Starts empty so the name filter in testRecurso and the emptiness checks in buscarClase and
     * buscarLugar see a string rather than null unless a setter passes null.
     */
    private String textoBusqueda = ""; // texto a buscar
    /**
     * Holds a prefixed class identifier taken from getTiposSI, such as "space:Museum"; it stays
     * null until the form sets it, and null makes buscar stop.
     */
    private String buscarClase; // clase a buscar
    /**
     * Holds a prefixed place identifier taken from getLugaresSI, such as "mallorca:Palma"; null
     * also makes buscar stop.
     */
    private String buscarLugar; // lugar a buscar
    /**
     * All four media flags start false, so by default a resource needs no media to pass
     * testRecurso.
     */
    private boolean buscarVideo = false;
    private boolean buscarImagen = false;
    private boolean buscarWeb = false;
    private boolean buscarWiki = false; // se buscarán los recursos que posean esos campos si
    // están a true.

    public ConectorDatos getDatos() {
        // Resolved lazily through BeanResolver, which needs an active FacesContext, and kept
        // afterwards so later calls skip the lookup.
        if (datos == null) {
            datos = BeanResolver.getPersistanceBean().getConector();
        }
        return datos;
    }


    public String getTextoBusqueda() {
        return textoBusqueda;
    }


    public void setTextoBusqueda(String textoBusqueda) {
        this.textoBusqueda = textoBusqueda;
    }


    public String getBuscarClase() {
        return buscarClase;
    }


    public void setBuscarClase(String buscarClase) {
        this.buscarClase = buscarClase;
    }


    public String getBuscarLugar() {
        return buscarLugar;
    }


    public void setBuscarLugar(String buscarLugar) {
        this.buscarLugar = buscarLugar;
    }


    public boolean isBuscarImagen() {
        return buscarImagen;
    }


    public void setBuscarImagen(boolean buscarImagen) {
        this.buscarImagen = buscarImagen;
    }


    public boolean isBuscarVideo() {
        return buscarVideo;
    }


    public void setBuscarVideo(boolean buscarVideo) {
        this.buscarVideo = buscarVideo;
    }


    public boolean isBuscarWeb() {
        return buscarWeb;
    }


    public void setBuscarWeb(boolean buscarWeb) {
        this.buscarWeb = buscarWeb;
    }


    public boolean isBuscarWiki() {
        return buscarWiki;
    }


    public void setBuscarWiki(boolean buscarWiki) {
        this.buscarWiki = buscarWiki;
    }


    /**
     * Returns an empty outcome when the class or place is null or not one of the offered option
     * values, so only those fixed values are concatenated into the query text.
     */
    public String buscar() {
        if (!esValorDeLista(getTiposSI(), getBuscarClase())
                || !esValorDeLista(getLugaresSI(), getBuscarLugar())) {
            return "";
        }
        // Example: class "space:Museum" and place "mallorca:Palma" give roughly SELECT ?recurso
        // WHERE { ?recurso rdf:type space:Museum. ?recurso turistico:estaSituadoEn
        // mallorca:Palma.}, which selects every resource of that type located there; the text and
        // media filters are applied afterwards in Java.
        String query =
                "SELECT ?recurso " + " WHERE { " + "  ?recurso rdf:type " + getBuscarClase() + "."
                        + "   ?recurso turistico:estaSituadoEn " + getBuscarLugar() + "." + "}";
        System.out.println(query);
        Collection<RecursoTuristico> lista = getDatos().getRecursos(query);
        List<RecursoTuristico> listaFiltrada = new ArrayList<RecursoTuristico>();
        for (RecursoTuristico r : lista) {
            if (testRecurso(r)) {
                listaFiltrada.add(r);
            }
        }
        // Sorting uses RecursoTuristico's natural order; the sorted list replaces whatever
        // ListaRecursosBean held, and the search label is replaced along with it.
        Collections.sort(listaFiltrada);
        BeanResolver.getLista().setListaRecursos(listaFiltrada);
        BeanResolver.getLista().setTipoBusqueda("B\u00fasqueda avanzada");


        return "verLista";
    }

    /**
     * Compares valor with each option value using equals; null never matches, and an empty items
     * collection rejects every value.
     */
    private static boolean esValorDeLista(Collection<SelectItem> items, String valor) {
        if (valor == null) {
            return false;
        }
        for (SelectItem si : items) {
            if (valor.equals(si.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A resource passes only when every active condition holds: its name contains the search text
     * ignoring case, and an empty text matches any name; for each flag that is set, the matching
     * collection must be non-null and non-empty. Example: text "cat" keeps "Catedral de Palma",
     * but with buscarVideo set that resource is still dropped if getVideos() is empty.
     */
    private boolean testRecurso(RecursoTuristico r) {
        if (!r.getNombre().toLowerCase().contains(getTextoBusqueda().toLowerCase())) {
            return false;
        }
        if (isBuscarImagen()) {
            if (r.getImagenes() == null || r.getImagenes().size() == 0) {
                return false;
            }
        }
        if (isBuscarVideo()) {
            if (r.getVideos() == null || r.getVideos().size() == 0) {
                return false;
            }
        }
        if (isBuscarWeb()) {
            if (r.getWebs() == null || r.getWebs().size() == 0) {
                return false;
            }
        }
        if (isBuscarWiki()) {
            if (r.getWiki() == null || r.getWiki().size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the search text as a local name under the space: prefix, so "Museum" loads class
     * "space:Museum"; an empty text returns an empty outcome and leaves the list untouched.
     */
    public String buscarClase() {
        if (getTextoBusqueda().isEmpty()) {
            return "";
        }
        BeanResolver.getLista().cargarListaPorClase("space:" + getTextoBusqueda());
        return "verLista";
    }

    /**
     * Works like buscarClase but for places under the mallorca: prefix, so "Palma" loads
     * "mallorca:Palma".
     */
    public String buscarLugar() {
        if (getTextoBusqueda().isEmpty()) {
            return "";
        }
        BeanResolver.getLista().cargarListaPorLugar("mallorca:" + getTextoBusqueda());
        return "verLista";
    }

    public Collection<SelectItem> getLugaresSI() {
        List<SelectItem> lista = new ArrayList<SelectItem>();
        lista.add(new SelectItem("mallorca:Mallorca", "Todos"));
        lista.add(new SelectItem("mallorca:Palma", "Palma"));
        lista.add(new SelectItem("mallorca:Escorca", "Escorca"));
        lista.add(new SelectItem("mallorca:Marratxi", "Marratxí"));
        lista.add(new SelectItem("mallorca:Arta", "Artà"));
        lista.add(new SelectItem("mallorca:Felanitx", "Felanitx"));
        lista.add(new SelectItem("mallorca:Soller", "Soller"));
        lista.add(new SelectItem("mallorca:Manacor", "Manacor"));
        lista.add(new SelectItem("mallorca:Esporles", "Esporles"));
        lista.add(new SelectItem("mallorca:SantLlorenç", "Sant Lloren\u00E7 des Cardessar"));
        lista.add(new SelectItem("mallorca:SonServera", "Son Servera"));
        lista.add(new SelectItem("mallorca:Valldemossa", "Vallemossa"));

        return lista;
    }

    /**
     * Finds the label for the stored place, so "mallorca:Arta" gives "Artà"; null or a value not
     * in the list gives an empty string.
     */
    public String getLugarString() {
        if (getBuscarLugar() == null) {
            return "";
        }
        for (SelectItem si : getLugaresSI()) {
            if (si.getValue().equals(getBuscarLugar())) {
                return si.getLabel();
            }
        }
        return "";
    }

    public Collection<SelectItem> getTiposSI() {
        List<SelectItem> lista = new ArrayList<SelectItem>();
        lista.add(new SelectItem("turistico:PuntoDeInteres", "Todos"));
        lista.add(new SelectItem("space:Accommodation", "Alojamiento"));
        lista.add(new SelectItem("space:Shopping_facility", "Comercios y compras"));
        lista.add(new SelectItem("space:Market", " - Mercado"));
        lista.add(new SelectItem("space:Shopping_center", " - Centro comercial"));
        lista.add(new SelectItem("space:Eating_and_drinking", "Comida y bebida"));
        lista.add(new SelectItem("space:Bar", " - Bar"));
        lista.add(new SelectItem("space:Restaurant", " - Restaurante"));
        lista.add(new SelectItem("space:Tourist_structure", "Cultura e historia"));
        lista.add(new SelectItem("space:Monument", " - Monumento"));
        lista.add(new SelectItem("space:Museum", " - Museo"));
        lista.add(new SelectItem("space:Educational_structure", "Educación"));
        lista.add(new SelectItem("space:University", " - Universidad"));
        lista.add(new SelectItem("space:College", " - Instituto"));
        lista.add(new SelectItem("space:School", " - Escuela"));
        lista.add(new SelectItem("space:Kindergarten", " - Guardería"));
        lista.add(new SelectItem("space:Religious_structure", "Edificio religioso"));
        lista.add(new SelectItem("space:Cathedral", " - Catedral"));
        lista.add(new SelectItem("space:Entertainment", "Entretenimiento"));
        lista.add(new SelectItem("space:Aquarium", " - Acuario"));
        lista.add(new SelectItem("space:Cinema", " - Cine"));
        lista.add(new SelectItem("space:Stadium", " - Estadio"));
        lista.add(new SelectItem("space:Theater", " - Teatro"));
        lista.add(new SelectItem("space:Amusement_park", " - Parque de atracciones"));
        lista.add(new SelectItem("space:Government_structure", "Gobierno y servicios"));
        lista.add(new SelectItem("space:City_hall", " - Ayuntamiento"));
        lista.add(new SelectItem("space:Post_office", " - Correos"));
        lista.add(new SelectItem("space:Police_station", " - Policía"));
        lista.add(new SelectItem("space:Medical_structure", "Medicina"));
        lista.add(new SelectItem("space:Hospital", " - Hospital"));
        lista.add(new SelectItem("space:Geographical_feature", "Naturaleza"));
        lista.add(new SelectItem("space:Forest", " - Bosque"));
        lista.add(new SelectItem("space:Beach", " - Playa"));
        lista.add(new SelectItem("space:Bussiness_place", "Negocios"));
        lista.add(new SelectItem("space:Convention_center", " - Centro de convenciones"));
        lista.add(new SelectItem("space:Transportation_structure", "Transporte"));
        lista.add(new SelectItem("space:Airport", " - Aeropuerto"));
        lista.add(new SelectItem("space:Park", "Parque"));

        return lista;
    }

    /**
     * Performs the same lookup as getLugarString over the type options, so "space:Beach" gives " -
     * Playa" with its leading marker kept.
     */
    public String getTipoString() {
        if (getBuscarClase() == null) {
            return "";
        }
        for (SelectItem si : getTiposSI()) {
            if (si.getValue().equals(getBuscarClase())) {
                return si.getLabel();
            }
        }
        return "";
    }

    /**
     * Joins the labels of the set flags with ", " in a fixed order: image, video, web, wiki.
     * Example: image and wiki set give "Imagen, Wiki", and no flag set gives an empty string.
     */
    public String getMultimediasString() {
        String texto = "";
        List<String> textos= new ArrayList<String>();
        if(isBuscarImagen()){
            textos.add("Imagen");
        }
        if(isBuscarVideo()){
            textos.add("Video");
        }
        if(isBuscarWeb()){
            textos.add("Web");
        }
        if(isBuscarWiki()){
            textos.add("Wiki");
        }
        for(String t:textos){
            if(!texto.isEmpty()){
                texto+=", ";
            }
            texto+=t;
        }
        
        return texto;
    }

}
