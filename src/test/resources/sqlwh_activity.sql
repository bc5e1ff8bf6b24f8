-- Activity for two SQL ids inside one 15-minute bucket, the last complete one, which lies within
-- the 30 minutes the first collection looks back: active session history, SQL text and plan lines.
set @bucket = dateadd(minute, -15 - mod(extract(minute from localtimestamp), 15), date_trunc('minute', localtimestamp));
insert into v$active_session_history values
    (1, dateadd(minute, 1, @bucket), 11, 'a1b2c3d4e5f6g', 1111, 16777216, 'ON CPU', null, 0),
    (2, dateadd(minute, 2, @bucket), 11, 'a1b2c3d4e5f6g', 1111, 16777216, 'WAITING', 'User I/O', 0),
    (3, dateadd(minute, 3, @bucket), 12, 'a1b2c3d4e5f6g', 1111, 16777217, 'WAITING', 'Concurrency', 0),
    (4, dateadd(minute, 4, @bucket), 13, 'h7i8j9k0l1m2n', 2222, 16777218, 'ON CPU', null, 0);
insert into v$sqlarea values
    ('a1b2c3d4e5f6g', 'select * from emp where ename = ''KING''', 'select * from emp where ename = ''KING''', 3, 101, 201, 0),
    ('h7i8j9k0l1m2n', 'update emp set sal = 5000 where empno = 7839', 'update emp set sal = 5000 where empno = 7839', 6, 102, 202, 0);
insert into v$sql_plan (sql_id, plan_hash_value, child_number, operation, options, object_owner, object_name, id, parent_id, depth, position, cost, con_id) values
    ('a1b2c3d4e5f6g', 1111, 0, 'SELECT STATEMENT', null, null, null, 0, null, 0, 3, 3, 0),
    ('a1b2c3d4e5f6g', 1111, 0, 'TABLE ACCESS', 'FULL', 'SCOTT', 'EMP', 1, 0, 1, 1, 3, 0),
    ('a1b2c3d4e5f6g', 1111, 1, 'TABLE ACCESS', 'FULL', 'SCOTT', 'EMP', 1, 0, 1, 1, 3, 0),
    ('h7i8j9k0l1m2n', 2222, 0, 'UPDATE STATEMENT', null, null, null, 0, null, 0, 1, 1, 0),
    ('h7i8j9k0l1m2n', 2222, 0, 'INDEX', 'UNIQUE SCAN', 'SCOTT', 'PK_EMP', 1, 0, 1, 1, 0, 0);
