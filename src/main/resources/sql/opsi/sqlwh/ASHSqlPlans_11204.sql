select 1 version,
       sql_id, plan_hash_value, operation, remarks, options, object_node, object_owner, object_name,
       object_alias, object_instance, object_type, optimizer, search_columns, id, parent_id, depth,
       position, cost, cardinality, bytes, other, other_tag, partition_start, partition_stop,
       partition_id, distribution, cpu_cost, io_cost, temp_space, access_predicates,
       filter_predicates, projection, qblock_name, time, other_xml
  from v$sql_plan
 where instr(?, '<i>' || sql_id || '_' || plan_hash_value || '</i>') > 0
 order by sql_id, plan_hash_value, child_number, id
