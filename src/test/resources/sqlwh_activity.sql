-- Activity for two SQL ids, 5 to 2 minutes ago: active session history, SQL text and plan lines.
insert into v$active_session_history values
    (1, localtimestamp - interval '5' minute, 11, 'a1b2c3d4e5f6g', 1111, 16777216, 'ON CPU', null, 0),
    (2, localtimestamp - interval '4' minute, 11, 'a1b2c3d4e5f6g', 1111, 16777216, 'WAITING', 'User I/O', 0),
    (3, localtimestamp - interval '3' minute, 12, 'a1b2c3d4e5f6g', 1111, 16777217, 'WAITING', 'Concurrency', 0),
    (4, localtimestamp - interval '2' minute, 13, 'h7i8j9k0l1m2n', 2222, 16777218, 'ON CPU', null, 0);
insert into v$sqlarea values
    ('a1b2c3d4e5f6g', 'select * from emp where ename = ''KING''', 'select * from emp where ename = ''KING''', 3, 101, 201, 0),
    ('h7i8j9k0l1m2n', 'update emp set sal = 5000 where empno = 7839', 'update emp set sal = 5000 where empno = 7839', 6, 102, 202, 0);
insert into v$sql_plan (sql_id, plan_hash_value, child_number, operation, options, object_owner, object_name, id, parent_id, depth, position, cost, con_id) values
    ('a1b2c3d4e5f6g', 1111, 0, 'SELECT STATEMENT', null, null, null, 0, null, 0, 3, 3, 0),
    ('a1b2c3d4e5f6g', 1111, 0, 'TABLE ACCESS', 'FULL', 'SCOTT', 'EMP', 1, 0, 1, 1, 3, 0),
    ('a1b2c3d4e5f6g', 1111, 1, 'TABLE ACCESS', 'FULL', 'SCOTT', 'EMP', 1, 0, 1, 1, 3, 0),
    ('h7i8j9k0l1m2n', 2222, 0, 'UPDATE STATEMENT', null, null, null, 0, null, 0, 1, 1, 0),
    ('h7i8j9k0l1m2n', 2222, 0, 'INDEX', 'UNIQUE SCAN', 'SCOTT', 'PK_EMP', 1, 0, 1, 1, 0, 0);
