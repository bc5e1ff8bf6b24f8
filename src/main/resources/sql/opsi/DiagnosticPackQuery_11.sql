select p.value pack_access,
       p.name parameter_name,
       (select count(*)
          from dba_feature_usage_statistics f
         where f.name in ('ADDM', 'AWR Report', 'Automatic Workload Repository', 'ASH Report')
           and f.detected_usages > 0) diagnostic_usages
  from v$parameter p
 where p.name = 'control_management_pack_access'
