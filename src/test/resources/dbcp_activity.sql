-- Capacity use: one metric interval that ended 10 minutes ago, and two tablespaces.
insert into dba_hist_sysmetric_summary (snap_id, dbid, instance_number, begin_time, end_time, metric_name, maxval, average) values
    (7, 1, 1, localtimestamp - interval '70' minute, localtimestamp - interval '10' minute, 'CPU Usage Per Sec', 80, 20.5),
    (7, 1, 1, localtimestamp - interval '70' minute, localtimestamp - interval '10' minute, 'Host CPU Utilization (%)', 60, 12.25),
    (6, 1, 1, localtimestamp - interval '130' minute, localtimestamp - interval '70' minute, 'CPU Usage Per Sec', 90, 30);
insert into dba_data_files (file_name, file_id, tablespace_name, bytes, autoextensible, maxbytes) values
    ('/u01/system01.dbf', 1, 'SYSTEM', 1000, 'YES', 5000),
    ('/u01/users01.dbf', 4, 'USERS', 300, 'NO', 0),
    ('/u01/users02.dbf', 5, 'USERS', 200, 'NO', 0);
insert into dba_free_space (tablespace_name, file_id, block_id, bytes) values
    ('SYSTEM', 1, 10, 100), ('USERS', 4, 10, 50), ('USERS', 5, 10, 25);
