#!/bin/sh
# Brings MariaDB up for the device stand-in (run as root): installs it if missing, starts it if it does not answer,
# and creates the database rmac and the user rmac (password rmac). Safe to run again.
set -e
export PATH="$PATH:/usr/sbin:/sbin"
if ! command -v mariadbd >/dev/null && ! command -v mysqld >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  if ! service mariadb start >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    nohup mysqld_safe --user=mysql >/dev/null 2>&1 &
  fi
  i=0
  until mariadb-admin ping >/dev/null 2>&1; do
    i=$((i + 1))
    [ "$i" -le 60 ] || { echo "MariaDB did not start" >&2; exit 1; }
    sleep 1
  done
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS rmac CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'rmac'@'localhost' IDENTIFIED BY 'rmac';
CREATE USER IF NOT EXISTS 'rmac'@'127.0.0.1' IDENTIFIED BY 'rmac';
GRANT ALL PRIVILEGES ON rmac.* TO 'rmac'@'localhost', 'rmac'@'127.0.0.1';
SQL
echo "MariaDB is up; database rmac, user rmac"
