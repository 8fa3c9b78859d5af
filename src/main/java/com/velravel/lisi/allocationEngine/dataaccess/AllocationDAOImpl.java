/*
 * Reads pre-allocations, work-in-process orders and customer preferences through Spring's
 * JdbcTemplate. Each method looks up its SQL text by key in the query map of the injected DBUtil,
 * binds its arguments positionally and maps each row by column name into a model object.
 * setDataSource must run before any query because it is what builds the JdbcTemplate, and dbUtil
 * must also be set. If an EmptyResultDataAccessException reaches a method, its message is printed
 * and the method returns null; any other exception is printed and rethrown.
 */
package com.velravel.lisi.allocationEngine.dataaccess;

import com.velravel.lisi.allocationEngine.model.Customer;
import com.velravel.lisi.allocationEngine.model.PreAllocation;
import com.velravel.lisi.allocationEngine.model.Stock;
import com.velravel.lisi.allocationEngine.util.DBUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Provides access to the database for preallocation related data.
 */
public class AllocationDAOImpl implements AllocationDAO {

    /**
     * Stays null until setDataSource is called, so every query depends on that setter having run
     * first.
     */
    private JdbcTemplate jdbcTemplate;

    private DBUtil dbUtil;
	
	private DataSource dataSource;
	
    /**
     * It gets all the preallocations of the item from M3.
     *
     * @param itemNumber the item number
     * @return List<PreAllocation> the list of preAllocations for the item number specified.
     */    
    @Override
    public List<PreAllocation> getPreAllocations(String itemNumber) {

        List<PreAllocation> preAllocations = null;
        try {

            // The item number is the only bind parameter; the map value is cast to String and used
            // as the SQL text.
            preAllocations = this.jdbcTemplate.query((String) dbUtil.getQueryMap().get("M3ORAL_009"), new Object[]{itemNumber}, new RowMapper() {

                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

                    // Each row becomes one PreAllocation; Qty is read as a long, and the other
                    // columns are read as strings.
                    PreAllocation preAllocation = new PreAllocation();
                    preAllocation.setCoNumber(rs.getString("CONumber"));
                    preAllocation.setCoLineNumber(rs.getString("LineNumber"));
                    preAllocation.setPreAllocatedQuantity(rs.getLong("Qty"));
                    preAllocation.setLotNumber(rs.getString("LotNumber"));
                    return preAllocation;
                }
            });

        } catch (EmptyResultDataAccessException empty) {

            // preAllocations is still null here, so callers get null rather than an empty list.
            System.out.println(empty.getMessage());
        } catch (Exception e) {

            e.printStackTrace();
            // The exception is rethrown after printing so that the caller still sees the failure.
            throw e;
        }

        return preAllocations;
    }

    /**
     * It gets the production details: ie mo details of the item
     *
     * @param itemNumber the item number for which production details should be fetched
     * @return List the list of production details of the item
     */
    @Override
    public List getWipDetails(String itemNumber) {

        List productionDetails = null;
        try {

            productionDetails = this.jdbcTemplate.query((String) dbUtil.getQueryMap().get("ORAL_003"), new Object[]{itemNumber}, new RowMapper() {

                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

                    // Work-in-process rows reuse Stock: the MO number is stored as the lot number
                    // and the ordered quantity, read as an int, as the stock quantity.
                    Stock manufacturingOrder = new Stock();
                    String moNumber = rs.getString("MONumber");
                    manufacturingOrder.setLotNumber(moNumber);
                    manufacturingOrder.setStockQuantity(rs.getInt("ItemOrderedQuantity"));
                    manufacturingOrder.setLocation(rs.getString("Location"));
                    manufacturingOrder.setItemStatus(rs.getString("Status"));
                    manufacturingOrder.setDeptName(rs.getString("DeptName"));
                    return manufacturingOrder;
                }
            });

        } catch (EmptyResultDataAccessException empty) {

            System.out.println(empty.getMessage());
        } catch (Exception e) {

            e.printStackTrace();
            throw e;
        }

        return productionDetails;
    }

    public DBUtil getDbUtil() {
        return dbUtil;
    }

    public void setDbUtil(DBUtil dbUtil) {
        this.dbUtil = dbUtil;
    }

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		// The template is rebuilt on every call, so swapping the data source also swaps the
		// template that all queries use.
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	@Override
	public List<Customer> getCustomerPreferences(String minCustomerNumber,
			String maxCustomerNumber) {
		List<Customer> customers = null;
        try {

        	// The minimum and maximum customer numbers are bound in that order to the two
        	// placeholders of the query.
        	customers = this.jdbcTemplate.query((String) dbUtil.getQueryMap().get("M3ORAL_016"), new Object[]{minCustomerNumber, maxCustomerNumber}, new RowMapper() {

                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

                	Customer customer = new Customer();
                	String partialShipment = rs.getString("PartialShipment");
                	// set partial allocation
                	if ("N".equals(partialShipment)) {
                		// The match is case-sensitive, so "N" gives false, "Y" gives true, and
                		// anything else, such as "n", "" or a null column, falls through to true.
                		customer.setAllowPartialAllocation(false);
                	} else if("Y".equals(partialShipment)) {
                		customer.setAllowPartialAllocation(true);
                	} else { // if no information is found then allow partial shipment
                		customer.setAllowPartialAllocation(true);
                	}
                	customer.setCustomerNumber(rs.getString("CustomerID"));
                    return customer;
                }
            });

        } catch (EmptyResultDataAccessException empty) {

            System.out.println(empty.getMessage());
        } catch (Exception e) {

            e.printStackTrace();
            throw e;
        }
        return customers;
	}	
}
