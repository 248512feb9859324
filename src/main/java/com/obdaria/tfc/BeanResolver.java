/*
 * Static helpers that look up the JSF managed beans by their EL names through the current
 * FacesContext, so code outside a managed bean, and beans without injection, can reach them. Each
 * call evaluates an expression such as "#{listaRecursosBean}" for the current request, which lets
 * JSF create the bean in its declared scope on first use. The helpers therefore only work while a
 * faces request is active.
 */
package com.obdaria.tfc;

import com.obdaria.tfc.beans.BuscadorRecursosBean;
import com.obdaria.tfc.beans.ListaRecursosBean;
import com.obdaria.tfc.beans.PersistenceBean;
import com.obdaria.tfc.beans.PuntoInteresBean;

import javax.faces.context.FacesContext;

/**
 * Resuelve los Beans
 * 
 * 
 */
public class BeanResolver {

    public static PersistenceBean getPersistanceBean() {
        FacesContext context = FacesContext.getCurrentInstance();
        return context.getApplication().evaluateExpressionGet(
                context, "#{persistenceBean}", PersistenceBean.class);

    }

    public static BuscadorRecursosBean getBuscador() {
        FacesContext context = FacesContext.getCurrentInstance();
        return context.getApplication().evaluateExpressionGet(
                context, "#{buscadorRecursosBean}", BuscadorRecursosBean.class);
    }

    public static ListaRecursosBean getLista() {
        FacesContext context = FacesContext.getCurrentInstance();
        return context.getApplication().evaluateExpressionGet(
                context, "#{listaRecursosBean}", ListaRecursosBean.class);
    }

    public static PuntoInteresBean getFicha() {
        FacesContext context = FacesContext.getCurrentInstance();
        return context.getApplication().evaluateExpressionGet(
                context, "#{puntoInteresBean}", PuntoInteresBean.class);
    }
}
