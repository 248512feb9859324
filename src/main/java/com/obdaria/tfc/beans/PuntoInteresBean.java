/*
 * Keeps, per session, the identifier of the point of interest being shown and the resource loaded
 * for it, reloading through the shared ConectorDatos only when the identifier changes.
 */
package com.obdaria.tfc.beans;

import com.obdaria.tfc.BeanResolver;
import com.obdaria.tfc.persistencia.ConectorDatos;
import com.obdaria.tfc.recursos.RecursoTuristico;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

/**
 * 
 * Bean para gestionar un PuntoInteres
 * 
 */
@ManagedBean
@SessionScoped
public class PuntoInteresBean {

    /**
     * Both field initializers run when the bean is constructed, so it can only be created while a
     * FacesContext is active.
     */
    private PersistenceBean persistenceBean = BeanResolver.getPersistanceBean();
    ConectorDatos datos = persistenceBean.getConector();
    private String iriPDI = "CatedralPalma";
    private RecursoTuristico recurso;

    public String getIriPDI() {
        return iriPDI;
    }

    public void setIriPDI(String iriPDI) {
        this.iriPDI = iriPDI;
    }

    public RecursoTuristico getRecurso() {
        // Compares the cached resource's local name with iriPDI, so setting a new identifier in
        // place of the default "CatedralPalma" triggers one load on the next call.
        if (recurso == null || !recurso.getLocalName().equals(getIriPDI())) {
            recurso = datos.loadRecursoTuristico(getIriPDI());
        }
        return recurso;
    }

}
