/*
 * Keeps one ConectorDatos for the whole application, created on the first getConector call; that
 * method is synchronized so concurrent first calls still build a single instance.
 */
package com.obdaria.tfc.beans;

import com.obdaria.tfc.persistencia.ConectorDatos;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;

/**
 * Bean que representa o persiste el objeto {@link ConectorDatos} entre vistas
 * 
 *
 */
@ManagedBean
@ApplicationScoped
public class PersistenceBean {

   private ConectorDatos conector; 

    public synchronized ConectorDatos getConector() {
        if(conector==null){
            this.conector=new ConectorDatos();
        }
        return conector;
    }

    public void setConector(ConectorDatos conector) {
        this.conector = conector;
    }
}
