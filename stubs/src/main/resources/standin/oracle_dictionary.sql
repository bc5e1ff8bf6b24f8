-- Stand-in for the Oracle data dictionary, for the H2 database behind the stand-in JDBC driver
-- (oracle.jdbc.driver.OracleDriver). It creates, as plain tables, the Oracle views that the
-- collector's SQL reads, with rows that describe the stand-in itself and no rows of activity, and
-- the Oracle functions that H2 lacks. Run it once per database; see README.

create alias if not exists sys_extract_utc for 'oracle.jdbc.driver.OracleDriver.sysExtractUtc';
create alias if not exists sys_context for 'oracle.jdbc.driver.OracleDriver.sysContext';

create table if not exists v$instance (
    instance_number number, instance_name varchar2(16), host_name varchar2(64), version varchar2(17),
    status varchar2(12), startup_time date, con_id number);
create table if not exists v$database (
    dbid number, name varchar2(9), db_unique_name varchar2(30), cdb varchar2(3), log_mode varchar2(12),
    platform_name varchar2(101), created date, con_id number);
create table if not exists v$parameter (
    name varchar2(80), value varchar2(4000), isdefault varchar2(9), con_id number);

create table if not exists v$active_session_history (
    sample_id number, sample_time timestamp, session_id number, sql_id varchar2(13),
    sql_plan_hash_value number, sql_exec_id number, session_state varchar2(7), wait_class varchar2(64),
    con_id number);
create table if not exists dba_hist_snapshot (
    snap_id number, dbid number, begin_interval_time timestamp, end_interval_time timestamp, con_id number);
create table if not exists dba_hist_active_sess_history (
    snap_id number, dbid number, sample_id number, sample_time timestamp, session_id number,
    sql_id varchar2(13), sql_plan_hash_value number, sql_exec_id number, session_state varchar2(7),
    wait_class varchar2(64), con_id number);
create table if not exists awr_pdb_snapshot (
    snap_id number, dbid number, begin_interval_time timestamp, end_interval_time timestamp, con_id number);
create table if not exists awr_pdb_active_sess_history (
    snap_id number, dbid number, sample_id number, sample_time timestamp, session_id number,
    sql_id varchar2(13), sql_plan_hash_value number, sql_exec_id number, session_state varchar2(7),
    wait_class varchar2(64), con_id number);
create table if not exists v$sqlarea (
    sql_id varchar2(13), sql_text varchar2(1000), sql_fulltext clob, command_type number,
    force_matching_signature number, exact_matching_signature number, con_id number);
create table if not exists v$sql_plan (
    sql_id varchar2(13), plan_hash_value number, child_number number, operation varchar2(30),
    options varchar2(30), object_node varchar2(40), object# number, object_owner varchar2(128),
    object_name varchar2(128), object_alias varchar2(261), object_instance number,
    object_type varchar2(20), optimizer varchar2(20), search_columns number, id number,
    parent_id number, depth number, position number, cost number, cardinality number, bytes number,
    other_tag varchar2(35), partition_start varchar2(64), partition_stop varchar2(64),
    partition_id number, other varchar2(4000), distribution varchar2(20), cpu_cost number,
    io_cost number, temp_space number, access_predicates varchar2(4000),
    filter_predicates varchar2(4000), projection varchar2(4000), time number,
    qblock_name varchar2(128), remarks varchar2(4000), other_xml clob, con_id number);
create table if not exists dba_hist_sysmetric_summary (
    snap_id number, dbid number, instance_number number, begin_time date, end_time date, intsize number,
    group_id number, metric_id number, metric_name varchar2(64), metric_unit varchar2(64),
    num_interval number, minval number, maxval number, average number, standard_deviation number);
create table if not exists dba_data_files (
    file_name varchar2(513), file_id number, tablespace_name varchar2(30), bytes number, blocks number,
    status varchar2(9), autoextensible varchar2(3), maxbytes number);
create table if not exists dba_free_space (
    tablespace_name varchar2(30), file_id number, block_id number, bytes number, blocks number);
create table if not exists dba_feature_usage_statistics (
    dbid number, name varchar2(128), version varchar2(17), detected_usages number,
    currently_used varchar2(5), first_usage_date date, last_usage_date date);

-- The stand-in itself: a 19c single-instance database that is no container database.
insert into v$instance
    select 1, 'STANDIN', 'localhost', '19.0.0.0.0', 'OPEN', localtimestamp, 0 from dual
     where not exists (select 1 from v$instance);
insert into v$database
    select 1, 'STANDIN', 'STANDIN', 'NO', 'NOARCHIVELOG', 'Linux x86 64-bit', localtimestamp, 0 from dual
     where not exists (select 1 from v$database);
insert into v$parameter
    select 'cluster_database', 'FALSE', 'TRUE', 0 from dual
     where not exists (select 1 from v$parameter where name = 'cluster_database');
insert into v$parameter
    select 'control_management_pack_access', 'DIAGNOSTIC+TUNING', 'TRUE', 0 from dual
     where not exists (select 1 from v$parameter where name = 'control_management_pack_access');
