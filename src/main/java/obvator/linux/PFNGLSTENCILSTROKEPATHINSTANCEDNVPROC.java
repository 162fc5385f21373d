package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC {

    PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC() {}

    /**
     * paths and transformValues are MemorySegment addresses. The remaining parameters are ints.
     */
    public interface Function {
        void apply(int numPaths, int pathNameType, MemorySegment paths, int pathBase, int reference, int mask, int transformType, MemorySegment transformValues);
    }

    /**
     * There are eight entries. With funcPtr first, the downcall type is
     * (MemorySegment,int,int,MemorySegment,int,int,int,int,MemorySegment)void.
     */
    private static final FunctionDescriptor DESC =
        FunctionDescriptor.ofVoid(
            obvator_h.C_INT,
            obvator_h.C_INT,
            obvator_h.C_POINTER,
            obvator_h.C_INT,
            obvator_h.C_INT,
            obvator_h.C_INT,
            obvator_h.C_INT,
            obvator_h.C_POINTER
        );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the upcall stub is restricted by {@code arena}.
     *
     * @param fi the instance to which the stub will dispatch.
     * @param arena the arena which controls the lifetime of the stub.
     * @return the upcall stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Native code may call the stub only while arena is open. An exception thrown by fi ends
        // the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param numPaths numPaths
     * @param pathNameType pathNameType
     * @param paths paths
     * @param pathBase pathBase
     * @param reference reference
     * @param mask mask
     * @param transformType transformType
     * @param transformValues transformValues
     */
    public static void invoke(MemorySegment funcPtr,int numPaths,int pathNameType,MemorySegment paths,int pathBase,int reference,int mask,int transformType,MemorySegment transformValues) {
        try {
            // paths and transformValues are passed as bare addresses. Their sizes are not checked
            // against numPaths here, and their memory must outlive the call.
            DOWN_MH.invokeExact(funcPtr,numPaths,pathNameType,paths,pathBase,reference,mask,transformType,transformValues);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
