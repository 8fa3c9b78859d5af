-- The allocation engine's tables, created at start if missing (H2 in SQL Server mode stands in for SQL Server).
CREATE SCHEMA IF NOT EXISTS dbo;

-- The queries that the DAO runs, found by SQL_Code (util/DBUtil)
CREATE TABLE IF NOT EXISTS dbo.M3Apps_Query (SQL_Code VARCHAR(20) PRIMARY KEY, SQL_Query VARCHAR(1000), SQL_Type VARCHAR(20));

-- Lots set aside for a customer order line
CREATE TABLE IF NOT EXISTS dbo.PreAllocation (CONumber VARCHAR(10), LineNumber VARCHAR(6), ItemNumber VARCHAR(15),
	LotNumber VARCHAR(20), Qty BIGINT);

-- Manufacturing orders: work in progress of an item
CREATE TABLE IF NOT EXISTS dbo.ManufacturingOrder (MONumber VARCHAR(10), ItemNumber VARCHAR(15), ItemOrderedQuantity INT,
	Location VARCHAR(10), Status VARCHAR(2), DeptName VARCHAR(40));

-- Customer preferences: PartialShipment Y or N
CREATE TABLE IF NOT EXISTS dbo.Customer (CustomerID VARCHAR(10) PRIMARY KEY, PartialShipment CHAR(1));

MERGE INTO dbo.M3Apps_Query KEY (SQL_Code) VALUES
	('M3ORAL_009', 'SELECT CONumber, LineNumber, LotNumber, Qty FROM dbo.PreAllocation WHERE ItemNumber = ?', 'SELECT'),
	('ORAL_003', 'SELECT MONumber, ItemOrderedQuantity, Location, Status, DeptName FROM dbo.ManufacturingOrder WHERE ItemNumber = ?', 'SELECT'),
	('M3ORAL_016', 'SELECT CustomerID, PartialShipment FROM dbo.Customer WHERE CustomerID BETWEEN ? AND ?', 'SELECT');
