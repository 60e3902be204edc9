-- Schema of the device stand-in's database, run by DeviceServer.start, which splits it at each semicolon.
CREATE TABLE IF NOT EXISTS report (id INT AUTO_INCREMENT PRIMARY KEY, materialname VARCHAR(255), materialcode VARCHAR(255),
  EmptyWeight DOUBLE, FullWeight DOUBLE, NetWeight DOUBLE, DT DATETIME, shift VARCHAR(255), operaor VARCHAR(255),
  batchnumber VARCHAR(255)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS oprators (id INT AUTO_INCREMENT PRIMARY KEY, opratorname VARCHAR(255), shift VARCHAR(255),
  Active INT) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS users (id INT AUTO_INCREMENT PRIMARY KEY, Name VARCHAR(255), family VARCHAR(255),
  mobile VARCHAR(255), PW VARCHAR(255), email VARCHAR(255)) DEFAULT CHARSET=utf8mb4;
