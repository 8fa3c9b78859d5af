/*
 * Builds an Apache CXF JAX-WS proxy for AllocationEngineService at a fixed local address and makes
 * one doPhysicalAllocation call with fixed arguments. It prints how long that call took, then
 * prints each returned allocation as a tab-separated row of item, order, line, lot, location and
 * quantity.
 */
package com.velravel.lisi.allocationEngine.client;

import com.velravel.lisi.allocationEngine.model.Allocation;
import com.velravel.lisi.allocationEngine.services.AllocationEngineService;
import com.velravel.lisi.allocationEngine.util.TimeDifference;

import java.util.Calendar;
import java.util.List;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 *  This is a sample client that does physical allocation for an item.
 */
public final class Client {

    /**
     * The main method
     *
     * @param args the arguments passed
     * @throws Exception an exception is thrown
     */
    public static void main(String args[]) throws Exception {

        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();

        // The interceptors are added before create(), so the proxy built from this factory logs
        // each inbound and outbound message.
        factory.getInInterceptors().add(new LoggingInInterceptor());
        factory.getOutInterceptors().add(new LoggingOutInterceptor());
        factory.setServiceClass(AllocationEngineService.class);
        factory.setAddress("http://localhost:8080/AllocationEngineServiceN100/allocationEngineService");
        // create() returns an Object that implements the service class set above and is bound to
        // that address, hence the cast.
        AllocationEngineService client = (AllocationEngineService) factory.create();
        // physical allocation call
        Calendar calLS = Calendar.getInstance();
        List<Allocation> allocations = client.doPhysicalAllocation("5118831", "COI",
                -1, 0, 100, -1, "SHUP~R1NA~R2NA~SHNA",null,"Y");
        // Read right after the call returns, so the printed time covers the remote call alone, not
        // proxy setup or printing.
        Calendar calLE = Calendar.getInstance();
        System.out.println("Physical Allocation : " + TimeDifference.getTimeDifference(calLS, calLE));

        // write out the results
        System.out.println("Allocations---"+allocations.size());
        for (Allocation allocation : allocations) {
            System.out.println(allocation.getItemNumber()+"\t"+allocation.getCoNumber()+ "\t" + allocation.getCoLineNumber()
            		+ "\t"+ allocation.getLotNumber()+ "\t" + allocation.getLocation()+ "\t" + allocation.getAllocatedQuantity());
        }
    }
}
