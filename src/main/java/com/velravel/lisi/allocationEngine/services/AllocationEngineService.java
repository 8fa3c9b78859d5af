/*
 * Declares the web service contract of the allocation engine. It has two operations that take an
 * item, a warehouse, a time fence and tuning strings: one returns a single LogicalAllocation and
 * the other a list of Allocation records. Both can throw AllocationEngineException.
 */
package com.velravel.lisi.allocationEngine.services;

import com.velravel.lisi.allocationEngine.exception.AllocationEngineException;
import com.velravel.lisi.allocationEngine.model.Allocation;
import com.velravel.lisi.allocationEngine.model.LogicalAllocation;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface AllocationEngineService {

	/**
	 * The WebParam names, not the Java names, are the names on the wire: ignoredLocationPrefix
	 * travels as ignoredLocations, and leastPriorityLotPrefix as leastPriorityLotPrefixes.
	 */
	LogicalAllocation doLogicalAllocation(
			@WebParam(name = "item") String item,
			@WebParam(name = "warehouse") String warehouse,
			@WebParam(name = "timeFence") int timeFence,
			@WebParam(name = "ignoredLocations") String ignoredLocationPrefix,
			@WebParam(name = "leastPriorityLotPrefixes") String leastPriorityLotPrefix,
			@WebParam(name = "considerCustomerPreference") String considerCustomerPreference) throws AllocationEngineException;

	/**
	 * Takes the same inputs as the logical call plus two integer percentages and a price
	 * threshold.
	 */
	List<Allocation> doPhysicalAllocation(
			@WebParam(name = "item") String item,
			@WebParam(name = "warehouse") String warehouse,
			@WebParam(name = "timeFence") int timeFence,
			@WebParam(name = "minAllocPerc") int minAllocPerc,
			@WebParam(name = "shippedQtyPerc") int shippedQtyPerc,
			@WebParam(name = "thresholdPrice") double thresholdPrice,
			@WebParam(name = "ignoredLocations") String ignoredLocationPrefix,
			@WebParam(name = "leastPriorityLotPrefixes") String leastPriorityLotPrefix,
			@WebParam(name = "considerCustomerPreference") String considerCustomerPreference) throws AllocationEngineException;

}
