/*
 * Session-scoped store of a resource list and the label of the search that produced it.
 * BuscadorRecursosBean fills it through the setters, or the load methods here fill it by querying
 * the shared ConectorDatos and sorting the result.
 */
package com.obdaria.tfc.beans;

import com.obdaria.tfc.BeanResolver;
import com.obdaria.tfc.recursos.RecursoTuristico;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

/**
 * Bean que alberga una lista de recursos turísticos. Utilizado por el {@link BuscadorRecursosBean}
 * 
 * 
 */
@ManagedBean
@SessionScoped
public class ListaRecursosBean {

    private Collection<RecursoTuristico> listaRecursos;
    private String tipoBusqueda;


    public String getTipoBusqueda() {
        return tipoBusqueda;
    }

    public void setTipoBusqueda(String tipoBusqueda) {
        this.tipoBusqueda = tipoBusqueda;
    }

    public Collection<RecursoTuristico> getListaRecursos() {

        return listaRecursos;
    }

    public void setListaRecursos(Collection<RecursoTuristico> listaRecursos) {
        this.listaRecursos = listaRecursos;
    }

    public void cargarListaPorClase(String idClase) {
        setTipoBusqueda("B\u00fasqueda por Clase");
        listaRecursos = BeanResolver.getPersistanceBean().getConector().getRecursosPorClase(idClase);
        // The cast assumes the connector returns a List; any other Collection type throws
        // ClassCastException here.
        Collections.sort((List<RecursoTuristico>) listaRecursos);
    }

    public void cargarListaPorLugar(String idLugar) {
        setTipoBusqueda("B\u00fasqueda por Lugar");
        listaRecursos = BeanResolver.getPersistanceBean().getConector().getRecursosPorLugar(idLugar);
        Collections.sort((List<RecursoTuristico>) listaRecursos);
    }

    /**
     * Loads every resource of class space:Place and then navigates to the list view.
     */
    public String verLista() {
        cargarListaPorClase("space:Place");
        return "verLista";
    }
}
