with ash as (
    select sql_id, sql_plan_hash_value, sql_exec_id, session_state, wait_class, sample_time, 1 weight
      from v$active_session_history
     where sample_time > to_timestamp_tz(?, 'YYYY-MM-DD HH24:MI:SS,FF3 TZR')
       and sql_id is not null
       and con_id = sys_context('USERENV', 'CON_ID')
    union all
    select sql_id, sql_plan_hash_value, sql_exec_id, session_state, wait_class, sample_time, 10 weight
      from awr_pdb_active_sess_history
     where snap_id >= (select nvl(min(snap_id), 0)
                         from awr_pdb_snapshot
                        where end_interval_time > to_timestamp_tz(?, 'YYYY-MM-DD HH24:MI:SS,FF3 TZR'))
       and sample_time > to_timestamp_tz(?, 'YYYY-MM-DD HH24:MI:SS,FF3 TZR')
       and sample_time < (select nvl(min(sample_time), localtimestamp) from v$active_session_history)
       and sql_id is not null
       and con_id = sys_context('USERENV', 'CON_ID')
)
select 1 version,
       sql_id,
       sql_plan_hash_value,
       bucket_id,
       count(distinct sql_exec_id) executions,
       sum(weight) total_time,
       sum(case when session_state = 'ON CPU' then weight else 0 end) cpu_time,
       sum(case when wait_class = 'User I/O' then weight else 0 end) io_time,
       sum(case when session_state = 'WAITING' and wait_class <> 'User I/O' then weight else 0 end) other_wait_time
  from (select a.*,
               to_char(sample_time, 'YYYY-MM-DD"T"HH24') || ':'
                   || lpad(to_char(floor(extract(minute from sample_time) / 15) * 15), 2, '0') bucket_id
          from ash a)
 group by sql_id, sql_plan_hash_value, bucket_id
 order by bucket_id, sql_id, sql_plan_hash_value
