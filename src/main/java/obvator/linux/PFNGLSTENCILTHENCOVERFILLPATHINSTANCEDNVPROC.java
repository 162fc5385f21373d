package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only, shared across all calls; the constructor is package-private.
 */
public class PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC {

    PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC() {}

    public interface Function {
        /**
         * This differs from the fill-only form by coverMode, placed between mask and
         * transformType. Every other parameter keeps its position.
         */
        void apply(int numPaths, int pathNameType, MemorySegment paths, int pathBase, int fillMode, int mask, int coverMode, int transformType, MemorySegment transformValues);
    }

    /**
     * There are nine entries. With funcPtr first, the downcall type is
     * (MemorySegment,int,int,MemorySegment,int,int,int,int,int,MemorySegment)void.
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
        // The stub lives only as long as arena. An exception escaping fi ends the JVM.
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
     * @param fillMode fillMode
     * @param mask mask
     * @param coverMode coverMode
     * @param transformType transformType
     * @param transformValues transformValues
     */
    public static void invoke(MemorySegment funcPtr,int numPaths,int pathNameType,MemorySegment paths,int pathBase,int fillMode,int mask,int coverMode,int transformType,MemorySegment transformValues) {
        try {
            // paths and transformValues go through as bare addresses with no size check against
            // numPaths. They must stay valid until the call returns.
            DOWN_MH.invokeExact(funcPtr,numPaths,pathNameType,paths,pathBase,fillMode,mask,coverMode,transformType,transformValues);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
