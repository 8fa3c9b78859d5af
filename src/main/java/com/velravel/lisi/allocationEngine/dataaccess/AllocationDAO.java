package com.velravel.lisi.allocationEngine.dataaccess;

import com.velravel.lisi.allocationEngine.model.Customer;

import java.util.List;

/**
 * Defines the DAO contract for preallocation related methods.
 */
public interface AllocationDAO {

    /**
     * It gets all the preallocations of the item.
     *
     * @param itemNumber the item number
     * @return List<PreAllocation> the list of preAllocations for the item number specified.
     */

    List getPreAllocations(String itemNumber);

    /**
     * It gets the production details: ie mo details of the item
     *
     * @param itemNumber the item number for which production details should be fetched
     * @return List the list of production details of the item
     */
    List getWipDetails(String itemNumber);
    
    /**
     * It gets the customer preferences for the customers between minCustomer and maxCustomer
     *
     * @param minCustomer the lowest customer number
     * @param maxCustomer the highest customer number
     * @return List the list of customers with their preferences
     */
    List<Customer> getCustomerPreferences(String minCustomer, String maxCustomer);
}
